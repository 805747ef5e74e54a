/*
 * Describes one bitrate choice by track group and track index, with UI flags.
 */
package tv.cybenex.cybenex.player

data class BitrateData(var name: String,
                       var groupIndex: Int,
                       var trackIndex: Int,
                       var clickable: Boolean,
                       var selected: Boolean)
