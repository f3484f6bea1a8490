/*
 * Reads a headed CSV whose last column names an iris species, trains a three-class XGBoost model
 * with Spark, counts correct predictions on the training rows, then saves the booster and loads it
 * back.
 */
package xgboost.test
import ml.dmlc.xgboost4j.scala.{XGBoost => ScalaXGBoost}
import ml.dmlc.xgboost4j.scala.spark.XGBoost
import org.apache.spark.ml.linalg.Vectors
import org.apache.spark.ml.feature.LabeledPoint
import org.apache.spark.sql.SparkSession
object XGBoostScalaExample {
  val sparkSession = SparkSession.builder()
      .master("local[4]")
      .appName("first test")
      .config("spark.sql.warehouse.dir", "file:///E:/scala_workspace/spark2_tests/spark-warehouse")
      .getOrCreate()
  def main(args: Array[String]): Unit = {
    val sc = sparkSession.sparkContext
    val orientData = sc.textFile(args.lift(0).getOrElse("D:/data/iris.csv"))
    //drop header
    val headLine = orientData.first()
    val heads = headLine.split(",")
    // Removes the header by set difference, which also removes any data line identical to it.
    val data = orientData.subtract(sc.parallelize(Array(headLine))) 
    //feature cols 
    val featureCols = heads.slice(2, heads.length)
    val points = data.map { line => 
      val arr = line.split(",")
      // Every column except the last becomes a feature, so each non-label field must parse as a
      // double.
      val features = Vectors.dense(arr.init.map { x => x.toDouble })
      // Any other label value throws a MatchError when the map runs.
      val label = arr.last match {
        case "Iris-setosa" => 0.0
        case "Iris-versicolor" => 1.0
        case "Iris-virginica" => 2.0
      }
      LabeledPoint(label, features)
    }
    /**
 * setosa
 * 0.0
 * versicolor
 * 1.0
 * virginica
 * 2.0
     */
    
    val trainData = points.repartition(4)
    
    val paramMap = Map[String,Any](
        "max_depth" -> 10,
        "objective" -> "multi:softmax",
        "max_leaf_nodes" -> 32,
        "gamma"->"0.0",
        "lambda"->0,
        "alpha"-> 0,
        "scale_pos_weight"->"1",
        "num_class"->3)
    val round = 10
    
    val model = XGBoost.trainWithRDD(trainData, paramMap, round, 4,null,null,false, Float.NaN)
    
    val predTrain = trainData.map{ p =>
      model.predictRecord(p.features)
    }
    
    val labels = trainData.map(_.label)
    
    // With multi:softmax, the first element of each prediction is the class index, so it compares
    // directly to the label. The zip lines up because both RDDs are maps over the same trainData.
    val predAndLabels = predTrain.map(_(0).toDouble).zip(labels)
    val totalNum = predAndLabels.count()
    val errorNum = predAndLabels.filter(f => f._1 != f._2).count()
    val correctNum = totalNum - errorNum 
    
    println("==============================")
    println(s"${totalNum}  ${correctNum}  ${errorNum}")
    val dir = args.lift(1).getOrElse("D:/model/xgboost")
    model.booster.saveModel(dir)
    
    val model1 = ScalaXGBoost.loadModel(dir)
    
  }
}
