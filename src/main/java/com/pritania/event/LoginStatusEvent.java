package com.pritania.event;

/**
 * Posted once the user has signed in.
 */
public class LoginStatusEvent {
}
