/*
 * Reads fields of chat messages that are passed as plain Object, treating only V2TIMMessage
 * instances as messages; anything else gets a fixed fallback of -1, 0, an empty sender or false.
 */
package com.prinerix.ailover.util;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageUtils {


    public static int getTimestampSeconds(Object data) {
        if (data instanceof V2TIMMessage) {
            return (int) ((V2TIMMessage) data).getTimestamp();
        } else {
            return -1;
        }
    }

    public static long getTimestampMillis(Object data) {
        if (data instanceof V2TIMMessage) {
            // getTimestampSeconds reads this same value as seconds; the 1000L literal keeps the
            // product in long, so 1234 becomes 1234000.
            return ((V2TIMMessage) data).getTimestamp() * 1000L;
        } else {
            return 0;
        }
    }
    public static String getSender(Object data){
        if (data instanceof V2TIMMessage) {
            return ((V2TIMMessage) data).getSender();
        } else {
            return "";
        }
    }
    public static boolean isSameMessage(Object data,Object data2) {
        if (data instanceof V2TIMMessage) {
            if(data2 instanceof V2TIMMessage){
                // Messages match by ID alone, and TextUtils.equals treats two null IDs as equal; a
                // non-message on either side gives false.
                return TextUtils.equals(((V2TIMMessage) data).getMsgID(), ((V2TIMMessage) data2).getMsgID());
            }
        }
        return false;
    }

    public static boolean isSelfMessage(Object data){
        if (data instanceof V2TIMMessage) {
            return ((V2TIMMessage) data).isSelf();
        }else {
            return false;
        }
    }

}
