package com.tencent.karaoke.common.network;

/**
 * Payload carrying a reply from the network callback to the SenderManager thread.
 */
public class ReplyData {

    private NetworkConstants request;
    private Response response;

    public ReplyData(NetworkConstants request, Response response) {
        this.request = request;
        this.response = response;
    }

    public NetworkConstants getRequest() {
        return request;
    }

    public Response getResponse() {
        return response;
    }
}
