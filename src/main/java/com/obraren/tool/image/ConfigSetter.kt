package com.obraren.tool.image

import com.obraren.tool.image.api.ConfigApi
import com.obraren.tool.image.glide.ConfigApiImpl

/**
 * sets up the image loader (Glide)
 */
class ConfigSetter : ConfigApi by ConfigApiImpl()
