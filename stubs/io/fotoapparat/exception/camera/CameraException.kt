/*
 * Stands in for Fotoapparat's CameraException (not served): a camera that could not be used.
 */
package io.fotoapparat.exception.camera

class CameraException(message: String) : RuntimeException(message)
