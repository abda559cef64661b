/*
 * Mutable holder for one voice item's playback data, where every field is nullable and defaults to
 * null: its url and local url, progress against the bar total, seconds shown, play flags and
 * PlayState.
 */
package io.telnonor.lite.im.data

data class IMVoicePlayInfo (
     var  voicePlayProcess:Long?=null,//播放进度
     var  voiceTotalProcess:Long?=null,//播放进度条总长
     var  voiceAutoPlay:Boolean?=null,//是否自动播放
     var voiceViewTotalWidth:Int?=null,//进度条总宽
     var url:String?=null,
     var  resProcessTotal:Int?=null,
     var resProcessNow:Int?=null,
     var  showDuration:Long?=null,//语音秒数
     var  isPlayed:Boolean?=null,//是否已播放
     var  localUrl:String?=null,
     var  playState: PlayState?=null,
     var  isSendEndEvent:Boolean?=null,//是否发送了事件
     var  text:String?=null

)
