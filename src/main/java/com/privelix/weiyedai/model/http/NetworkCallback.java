package com.privelix.weiyedai.model.http;

import com.privelix.weiyedai.bean.ResultBean;

/**
 * Answer of a HttpFacory request, always called on the main thread.
 */
public interface NetworkCallback {

    /**
     * The server answered; code 0 is success, any other code comes with the server's msg.
     */
    void success(ResultBean result);

    /**
     * The request failed; msg is a text that can be shown to the user.
     */
    void error(int code, String msg);
}
