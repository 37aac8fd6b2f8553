/*
 * Gets getUserinfo's outcome: one ObjectBean per key of the reply's data object, or else the code
 * and message.
 */
package com.raldeto.maiysdk.interfaces;

import com.raldeto.maiysdk.bean.ObjectBean;

public interface OnUserInfoListener {
    void getUserinfoSuccess(java.util.List<ObjectBean> objectBeans);

    void getUserInfoError(UserInfoErrorMsg userInfoErrorMsg);
}
