/*
 * Declares the four operations of a login backend, using the argument and callback types inherited
 * from LoginBasic.
 */
package com.tencent.component.account.login;

/**
 * Performs auth, login and logout of accounts, and answers queries about them.
 */
public interface LoginAgent extends LoginBasic {

    public void auth(AuthArgs args, AuthCallback callback);

    public void login(LoginArgs args, LoginCallback callback);

    public void logout(LogoutArgs args, LogoutCallback callback);

    public Object get(GetArgs args);
}
