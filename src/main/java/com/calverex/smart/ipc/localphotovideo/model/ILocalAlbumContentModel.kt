package com.calverex.smart.ipc.localphotovideo.model

import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean

/**
 * 本地相册
 */
internal interface ILocalAlbumContentModel {

    /**
     * 加载封面图
     */
    fun loadThumbnail(
        albumName: String,
        simpleDraweeView: DraweeView<GenericDraweeHierarchy>,
        bean: LocalAlbumBean
    )

    /**
     * 下载媒体文件
     */
    fun downloadMedia(mediaBean: LocalAlbumBean)

    /**
     * 取消下载媒体文件
     */
    fun cancelDownload()
}
