/*
 * Declares four download state constants, from DOWN_NONE to DOWN_ING, with no fields or behaviour.
 */
package top.dratevex.common.manager.download;

public enum DownloadState {
    DOWN_NONE,
    DOWN_FAIL,
    DOWN_SUCCESS,
    DOWN_ING
}
