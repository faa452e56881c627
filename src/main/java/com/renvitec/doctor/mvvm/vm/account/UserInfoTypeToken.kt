/*
 * Gives Gson a runtime Type for UserInfo through a TypeToken subclass.
 */
package com.renvitec.doctor.mvvm.vm.account

import com.google.gson.reflect.TypeToken
import com.renvitec.base.net.user.UserInfo

public class UserInfoTypeToken : TypeToken<UserInfo>()
