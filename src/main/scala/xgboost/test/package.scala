package xgboost

import java.util.Collections
import ml.dmlc.xgboost4j.java.Rabit
import ml.dmlc.xgboost4j.scala.DMatrix
import ml.dmlc.xgboost4j.scala.spark.XGBoostModel
import org.apache.spark.TaskContext
import org.apache.spark.ml.linalg.Vector

package object test {
  /** Scores one record with the trained booster, from inside a Spark task. */
  implicit class RecordPredictor(model: XGBoostModel) {
    def predictRecord(features: Vector): Array[Float] = {
      // Training finalized Rabit on this thread; the booster needs it running again.
      Rabit.init(Collections.singletonMap("DMLC_TASK_ID", TaskContext.getPartitionId().toString))
      try model.booster.predict(new DMatrix(features.toArray.map(_.toFloat), 1, features.size, Float.NaN))(0)
      finally Rabit.shutdown()
    }
  }
}
