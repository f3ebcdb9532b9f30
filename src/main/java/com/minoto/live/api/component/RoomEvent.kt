/*
 * Component event carrying an integer code, tied to the IComponentApi class.
 */
package com.minoto.live.api.component

import com.minoto.compmanager.UquCompEvent

class RoomEvent(event:Int):UquCompEvent(IComponentApi::class.java,event) {

}
