/*
 * Groups the integer codes that identify each evidence function: photo, webpage, audio, video,
 * screen recording and security.
 */
package com.evtevan.evidence.bean.type

@Target(
    AnnotationTarget.PROPERTY,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.TYPE
)
/**
 * With SOURCE retention the annotation is dropped at compile time, so it only marks where these
 * codes are expected.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FuncType {
    companion object {
        const val PHOTO = 200
        const val WEBPAGE = 300
        const val AUDIO = 400
        const val VIDEO = 500
        const val ESCREEN = 600
        const val SECURITY = 700

    }

}
