package com.tencent.intoo.intooauth.loginmanager.account

import android.content.Context
import com.tencent.component.account.AccountManager

class IntooAccountManager(context: Context) : AccountManager<IntooAccount>(context, "account")
