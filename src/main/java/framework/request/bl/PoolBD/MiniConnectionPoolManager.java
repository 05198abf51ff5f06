/*
 * Caps and reuses JDBC connections taken from a ConnectionPoolDataSource. A fair semaphore counts
 * the connections handed out, and a deque holds idle physical connections. getConnection takes a
 * permit, then reuses the most recently freed connection or opens a new one. Closing the
 * handed-out connection fires connectionClosed, which requeues it and returns the permit; an error
 * discards the connection instead.
 */
package framework.request.bl.PoolBD;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * A small pool over a ConnectionPoolDataSource: at most maxConnections connections are handed out
 * at once, a caller waits up to timeoutSecs for one, and closing a connection returns it to the pool.
 */
public class MiniConnectionPoolManager {
	private ConnectionPoolDataSource dataSource;
	private Semaphore permisos;
	private int timeoutSecs;
	private Deque<PooledConnection> libres = new ArrayDeque<PooledConnection>();
	/**
	 * The listener is registered once per physical connection, when dataSource creates it.
	 */
	private ConnectionEventListener listener = new ConnectionEventListener() {
		public void connectionClosed(ConnectionEvent aEvento) {
			liberar((PooledConnection) aEvento.getSource(), true);
		}

		public void connectionErrorOccurred(ConnectionEvent aEvento) {
			liberar((PooledConnection) aEvento.getSource(), false);
		}
	};

	public MiniConnectionPoolManager(ConnectionPoolDataSource aDataSource, int aMaxConnections) {
		this(aDataSource, aMaxConnections, 60);
	}

	public MiniConnectionPoolManager(ConnectionPoolDataSource aDataSource, int aMaxConnections, int aTimeoutSecs) {
		dataSource = aDataSource;
		permisos = new Semaphore(aMaxConnections, true);
		timeoutSecs = aTimeoutSecs;
	}

	public Connection getConnection() throws SQLException {
		try {
			if (!permisos.tryAcquire(timeoutSecs, TimeUnit.SECONDS))
				throw new SQLException("Tiempo de espera agotado para obtener una conexión del pool");
		} catch (InterruptedException e) {
			throw new SQLException("Interrumpido esperando una conexión del pool", e);
		}
		try {
			PooledConnection pc;
			// Locked because liberar also changes the deque from listener callbacks.
			synchronized (this) {
				pc = libres.pollFirst();
			}
			if (pc == null) {
				pc = dataSource.getPooledConnection();
				pc.addConnectionEventListener(listener);
			}
			return pc.getConnection();
		} catch (SQLException e) {
			// A failed open gives back its permit, so capacity does not shrink.
			permisos.release();
			throw e;
		}
	}

	private void liberar(PooledConnection aPc, boolean aReusar) {
		if (aReusar) {
			synchronized (this) {
				// addFirst paired with pollFirst reuses the most recently returned connection
				// first.
				libres.addFirst(aPc);
			}
		} else {
			try {
				// A failed close is ignored, and the permit below is still released.
				aPc.close();
			} catch (SQLException e) {
			}
		}
		permisos.release();
	}
}
