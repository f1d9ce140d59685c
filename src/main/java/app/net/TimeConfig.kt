/*
 * A timeout given as an amount plus a unit, defaulting to 10 seconds.
 */
package app.net

import java.util.concurrent.TimeUnit

data class TimeConfig(

    var timeUnit: TimeUnit = TimeUnit.SECONDS,

    var time: Long = 10

)
