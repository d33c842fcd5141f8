/*
 * Declares the panel model for the media album: connecting, reporting connection and download
 * state, listing media, reading SD card state, and deleting or reordering items.
 */
package com.calverex.smart.ipc.localphotovideo.model

import com.calverex.smart.camera.base.model.IPanelModel
import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean

/**
 * 多媒体相册 Model
 */
internal interface ILocalAlbumModel : IPanelModel {
    fun connect()

    fun isConnecting(): Boolean

    fun isDownloading(): Boolean

    fun cancelDownload()

    fun getMediaList(): ArrayList<IMediaBean>

    fun stateSDCard(): Int

    fun deleteFiles(
        filenames: List<String>
    )

    fun deleteSelected()

    fun moveMedia(from: Int, to: Int)
}
