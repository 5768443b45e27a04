/*
 * Pairs registering a handler on an executor with a callback for each received message.
 */
package messaging.listener;

import com.google.firebase.messaging.m_2;

import java.util.concurrent.Executor;

public interface MessageListener {
   void addListener(Executor executor, b_2 handler);

   void onMessageReceived(m_2 message);
}
