// Stand-in for the WeChat open SDK's API handle (com.tencent.mm.opensdk); billing stand-in, nothing is paid.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
