package app.http

/** The base of the project's API holders (e.g. [RetrofitRepository]). */
abstract class BaseApi
