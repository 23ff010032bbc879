package net;

/** The answer of an API call that carries no data beyond success. */
public class CallResponse {
}
