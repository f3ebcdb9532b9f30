package com.valrotor.biz.treasurebox.event;

/**
 * Posted when the treasure box panel asks for the gift tips to be shown.
 */
public class TreasureBoxGiftTipsEvent {
}
