package com.tencent.intoo.common.business;

import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.Response;

/**
 * 业务响应类
 */
public class BusinessResponse<T> {
    /**
     * Both constructors overwrite this default of -1.
     */
    private int code = -1;
    private final Response response;
    private final NetworkConstants request;
    private String mMessage;

    public BusinessResponse(int code, NetworkConstants request, com.tencent.karaoke.common.network.Response resp) {
        this.code = code;
        this.request = request;
        this.response = resp;
    }

    public BusinessResponse(int code, NetworkConstants request, String message) {
        this.code = code;
        this.mMessage = message;
        this.request = request;
        // response is never null here; getData reads the body of an empty Response.
        this.response = new Response();
    }

    @SuppressWarnings({"unchecked"})
    public T getData() {
        // Unchecked cast: a body of another type fails only where the caller uses it as T.
        return response == null ? null : (T) response.getJceResponse();
    }

    public int getCode() {
        return code;
    }

    public NetworkConstants getRequest() {
        return request;
    }

    /**
     * Set only by the message constructor; null for responses built from a network reply.
     */
    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        // Dereferences request, so this throws when it was built with a null request.
        String sb = String.format("response data => cmd:%s, code:%s, msg:%s, data:",
                request.getCmd(),
                getCode(),
                getMessage()) + getData();

        return sb;
    }
}
