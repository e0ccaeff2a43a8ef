package app.data.dao;

/**
 * Declares no methods; EnemyDaoImpl holds the statements.
 */
public interface EnemyDao {

}
