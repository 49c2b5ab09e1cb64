package com.evtevan.core.helper

/**
 * 权限帮助类
 */
object PermissionsHelper
