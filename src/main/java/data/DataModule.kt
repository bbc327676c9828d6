package data

/**
 * Module of the application graph that provides the Retrofit services. It holds no state;
 * factories only check that it was given.
 */
class DataModule
