/*
 * Gives implementers a default getHub that returns the shared ServiceHub held by KoinHolder.
 */
package app.core

import app.holder.KoinHolder

interface HubProvider {
    fun getHub(): ServiceHub = KoinHolder.serviceHub
}
