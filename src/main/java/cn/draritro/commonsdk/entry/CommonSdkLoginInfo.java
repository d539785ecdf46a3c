/*
 * An empty marker object passed to login and reLogin; it carries no fields.
 */
package cn.draritro.commonsdk.entry;

public class CommonSdkLoginInfo {
}
