/*
 * Plain row holder mirroring the user table: id, account and password.
 */
package com.weldatra.paysdk.db;

public class UserAccount {
    public int id;
    public String account;
    public String password;
}
