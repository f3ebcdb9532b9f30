/*
 * Enum of skin versions, each returning its label string from value().
 */
package com.minoto.biz.base.skin

enum class SkinVersion{

    VERSION_V1(){
        override fun value(): String = "V1"
    },

    VERSION_V2(){
        override fun value(): String = "V2"
    };

    abstract fun value(): String
}
