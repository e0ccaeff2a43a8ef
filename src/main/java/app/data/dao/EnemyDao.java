package app.data.dao;

import app.game.core.model.Enemy;

import java.util.List;

/**
 * Access to enemy_table; EnemyDaoImpl holds the statements.
 */
public interface EnemyDao {
  List<Enemy> getAllEnemies();

  void insertEnemy(Enemy enemy);

  void deleteEnemy(Enemy enemy);

  void updateEnemy(Enemy enemy);
}
