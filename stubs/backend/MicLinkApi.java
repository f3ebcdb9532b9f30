// Stand-in for the app's backend: mic link between a viewer and the host (room/v1/mic/link/*); each side learns of the other through room IM.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MicLinkApi {

    /** One request: "invite" (waiting), "accept", "link", "end". */
    private static class Link {
        String micNo;
        String roomId;
        long liveId;
        long inviterId;
        long inviteeId;
        long inviteTime;
        String status = "invite";
    }

    private final State state;
    private final List<Link> links = new ArrayList<>();
    /** Rooms whose host switched linking off. */
    private final List<String> disabled = new ArrayList<>();
    private int nextMicNo = 1;

    MicLinkApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // A viewer asks the host: RequestLinkMicHeaderBean → LinkMicSuccessHeaderBean
        routes.put("/room/v1/mic/link/invite", call -> {
            State.User user = call.requireUser();
            State.Room room = state.room(call.string("roomId", ""));
            if (room == null || !room.live) {
                throw new ApiError(400, "主播不在直播");
            }
            if (disabled.contains(room.roomId)) {
                throw new ApiError(400, "主播已关闭连线");
            }
            Link link = new Link();
            link.micNo = "mic" + nextMicNo++;
            link.roomId = room.roomId;
            link.liveId = room.liveId;
            link.inviterId = user.id;
            link.inviteeId = room.anchorId;
            link.inviteTime = System.currentTimeMillis();
            links.add(link);
            push(link, user.id, "linkMicInvite", null);
            return bean(link);
        });
        // The host's list of waiting requests: ConnectionListHeaderBean → ConnectionListBean
        routes.put("/room/v1/mic/link/invite/list", call -> {
            State.Room room = HostApi.anchorRoom(call);
            JsonArray list = new JsonArray();
            for (Link link : links) {
                if (link.roomId.equals(room.roomId) && link.status.equals("invite")) {
                    JsonObject item = bean(link);
                    item.addProperty("inviterName", state.users.get(link.inviterId).nickname);
                    item.addProperty("inviterAvatar", "");
                    item.addProperty("micInviteTime", link.inviteTime);
                    item.addProperty("micStatus", link.status);
                    list.add(item);
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("totalCount", list.size());
            page.addProperty("page", call.number("page", 1));
            page.addProperty("pageSize", call.number("pageSize", 20));
            return page;
        });
        // The viewer takes back the request
        routes.put("/room/v1/mic/link/cancel", call -> {
            Link link = link(call, "invite");
            link.status = "end";
            push(link, link.inviterId, "linkMicCancel", null);
            return new JsonObject();
        });
        // The host accepts: AcceptLinkMicHeaderBean → LinkMicAcceptResponseBean (the channel token)
        routes.put("/room/v1/mic/link/accept", call -> {
            HostApi.anchorRoom(call);
            Link link = link(call, "invite");
            link.status = "accept";
            push(link, link.inviteeId, "linkMicAccept", null);
            JsonObject accepted = new JsonObject();
            accepted.addProperty("micNo", link.micNo);
            accepted.addProperty("inviteeId", link.inviteeId);
            accepted.addProperty("inviteeToken", "rtc-" + link.micNo + "-" + link.inviteeId);
            accepted.addProperty("rtcType", 0);
            return accepted;
        });
        // Both are in the RTC channel: the room sees the link with the viewer
        routes.put("/room/v1/mic/link/success", call -> {
            Link link = link(call, "accept");
            link.status = "link";
            push(link, link.inviterId, "linkMicSuccess", HostApi.userInfo(state, link.inviterId));
            return new JsonObject();
        });
        // The host switches linking off or on (the room id is in the path)
        for (State.Room room : state.rooms) {
            routes.put("/room/v1/mic/link/disable/" + room.roomId, call -> {
                if (HostApi.anchorRoom(call) != room) {
                    throw new ApiError(400, "not your room");
                }
                disabled.add(room.roomId);
                switched(room, false);
                return new JsonObject();
            });
            // RoomMicLinkInfo: the room's current link, if any
            routes.put("/room/v1/mic/link/info/" + room.roomId, call -> {
                JsonObject info = new JsonObject();
                info.addProperty("roomId", room.roomId);
                for (Link link : links) {
                    if (link.roomId.equals(room.roomId) && (link.status.equals("accept") || link.status.equals("link"))) {
                        info.addProperty("micNo", link.micNo);
                        info.addProperty("micStatus", link.status);
                        info.add("fromUser", HostApi.userInfo(state, link.inviterId));
                        info.add("toUser", HostApi.userInfo(state, link.inviteeId));
                    }
                }
                return info;
            });
            routes.put("/room/v1/mic/link/enable/" + room.roomId, call -> {
                if (HostApi.anchorRoom(call) != room) {
                    throw new ApiError(400, "not your room");
                }
                disabled.remove(room.roomId);
                switched(room, true);
                return new JsonObject();
            });
        }
        // Either side hangs up, or the channel failed (the second side leaving an ended link is let go)
        for (String path : new String[]{"/room/v1/mic/link/exit", "/room/v1/mic/link/fail"}) {
            routes.put(path, call -> {
                State.User user = call.requireUser();
                Link link = null;
                for (Link each : links) {
                    link = each.micNo.equals(call.string("micNo", "")) ? each : link;
                }
                if (link == null) {
                    throw new ApiError(400, "连线已结束");
                }
                if (user.id != link.inviterId && user.id != link.inviteeId) {
                    throw new ApiError(400, "not in this link");
                }
                if (link.status.equals("end")) {
                    // the other side ended it first: this side leaves too, nothing more to tell
                    return new JsonObject();
                }
                link.status = "end";
                JsonObject ended = bean(link);
                ended.addProperty("exitUserId", user.id);
                RoomChatApi.toRoom(link.roomId, user.id, path.endsWith("exit") ? "linkMicExit" : "linkMicFail",
                        message(ended, null));
                return new JsonObject();
            });
        }
    }

    /** The room's viewers learn that the host switched linking on or off (linkMicEnable). */
    private void switched(State.Room room, boolean enabled) {
        JsonObject linkMic = new JsonObject();
        linkMic.addProperty("roomId", room.roomId);
        linkMic.addProperty("inviteeId", room.anchorId);
        linkMic.addProperty("anchorMicFlag", enabled);
        RoomChatApi.toRoom(room.roomId, room.anchorId, "linkMicEnable", message(linkMic, null));
    }

    private Link link(Call call, String status) throws ApiError {
        String micNo = call.string("micNo", "");
        for (Link link : links) {
            if (link.micNo.equals(micNo) && (status == null ? !link.status.equals("end") : link.status.equals(status))) {
                return link;
            }
        }
        throw new ApiError(400, "连线已结束");
    }

    private JsonObject bean(Link link) {
        JsonObject bean = new JsonObject();
        bean.addProperty("micNo", link.micNo);
        bean.addProperty("roomId", link.roomId);
        bean.addProperty("liveId", link.liveId);
        bean.addProperty("inviterId", link.inviterId);
        bean.addProperty("inviteeId", link.inviteeId);
        return bean;
    }

    /** MicLinkMessage: the link, with the count of waiting requests in the room. */
    private void push(Link link, long fromUserId, String action, JsonObject fromUser) {
        JsonObject bean = bean(link);
        int waiting = 0;
        for (Link other : links) {
            if (other.roomId.equals(link.roomId) && other.status.equals("invite")) {
                waiting++;
            }
        }
        bean.addProperty("totalCount", waiting);
        RoomChatApi.toRoom(link.roomId, fromUserId, action, message(bean, fromUser));
    }

    private JsonObject message(JsonObject linkMic, JsonObject fromUser) {
        JsonObject message = new JsonObject();
        message.add("linkMic", linkMic);
        if (fromUser != null) {
            message.add("fromUser", fromUser);
            message.add("toUser", HostApi.userInfo(state, linkMic.get("inviteeId").getAsLong()));
        }
        return message;
    }
}
