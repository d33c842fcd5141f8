/*
 * A marker interface with no members, so any class can implement it without adding methods.
 */
package com.calverex.smart.ipc.localphotovideo.bean

interface IMediaBean
