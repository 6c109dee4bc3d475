package unnamed

import com.airbnb.lottie.parser.moshi.JsonReader

/** Lottie's JsonReader.Options (the JSON names that a parser selects), under its shrunk names. */
open class w51(@JvmField val options: JsonReader.Options) {
    companion object {
        @JvmStatic
        fun X0(vararg names: String): w51 = w51(JsonReader.Options.of(*names))
    }
}

class ListOfKeys(options: JsonReader.Options) : w51(options) {
    companion object {
        @JvmStatic
        fun of(vararg names: String): ListOfKeys = ListOfKeys(JsonReader.Options.of(*names))
    }
}

class NameOptions(options: JsonReader.Options) : w51(options) {
    companion object {
        @JvmStatic
        fun of(vararg names: String): NameOptions = NameOptions(JsonReader.Options.of(*names))
    }
}
