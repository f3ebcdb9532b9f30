// Stand-in for the Qukan media player SDK: playback statistics handed to onReportPlayData.
package com.qukan.media.player;

public class QkmPlayData {
}
