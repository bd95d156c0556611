// Stand-in for the host: Architectury's physical side.
package dev.architectury.utils;

public enum Env { CLIENT, SERVER }
