package core

/**
 * Module of the application graph that provides the HTTP stack: the OkHttp client, Moshi, the
 * converter and Retrofit. It holds no state; factories only check that it was given.
 */
class CoreModule
