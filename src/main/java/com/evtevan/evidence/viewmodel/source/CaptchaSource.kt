/*
 * Exposes a CaptchaApi service built with BaseSource's default URL and interceptors.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.CaptchaApi

class CaptchaSource : BaseSource<CaptchaApi>(CaptchaApi::class.java)
