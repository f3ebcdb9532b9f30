/*
 * Empty class in the login API package, with no members.
 */
package com.norvarel.open.biz.login.repository.api;

public class ApiService$ {
}
