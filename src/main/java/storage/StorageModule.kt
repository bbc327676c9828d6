package storage

/**
 * Module of the application graph that provides the Room database and its DAOs. It holds no state;
 * factories only check that it was given.
 */
class StorageModule
