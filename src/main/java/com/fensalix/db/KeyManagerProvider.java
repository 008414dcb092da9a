package com.fensalix.db;

// Given by the application; the sync channel agrees on its session keys itself.
public class KeyManagerProvider {
}
