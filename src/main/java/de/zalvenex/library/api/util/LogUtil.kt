/*
 * Hands out the library's slf4j loggers.
 */
package de.zalvenex.library.api.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal object LogUtil {
    fun getLogger(cls: Class<*>): Logger = LoggerFactory.getLogger(cls)
}
