package com.fensalix.db;

// Keys for the sync channel; the sync server and client (issue 12) use it.
public class KeyManagerProvider {
}
