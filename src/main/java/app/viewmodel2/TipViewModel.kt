/*
 * Holds observable state for a tip view: message text, a retry signal of any type, an enabled
 * flag, a count and a step.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TipViewModel : ViewModel() {

    val message: MutableLiveData<String> = MutableLiveData()

    val retry: MutableLiveData<Any> = MutableLiveData()

    val enabled: MutableLiveData<Boolean> = MutableLiveData()

    val count: MutableLiveData<Int> = MutableLiveData()

    val step: MutableLiveData<Int> = MutableLiveData()


}
