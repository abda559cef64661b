package io.cybezo.core.net.configs

/**
 * Defines an Exception subclass that carries only a message and adds nothing else.
 */
class AuthenticationException(msg: String) : Exception(msg)
