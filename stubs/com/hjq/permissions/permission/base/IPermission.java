// Stand-in for XXPermissions' IPermission (com.hjq.permissions.permission.base): one runtime permission.
package com.hjq.permissions.permission.base;

public interface IPermission {
    String getPermissionName();
}
