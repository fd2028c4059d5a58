/*
 * Stands in for Fotoapparat's ScaleType (not served): how the preview fills its view.
 */
package io.fotoapparat.parameter

enum class ScaleType { CenterCrop, CenterInside }
