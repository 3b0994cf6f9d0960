// Stand-in for UMeng share and login (com.umeng.socialize), not served here: the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
