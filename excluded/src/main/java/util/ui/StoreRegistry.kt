/*
 * Global mutable map from string keys to ViewModelOwnerStub instances.
 */
package util.ui

val stores = HashMap<String, ViewModelOwnerStub>()
