/*
 * Builds two small DataFrames from in-memory rows that share an ID column, then prints their full
 * outer join on ID in both argument orders so the two outputs can be compared. IDs 1 to 3 appear
 * in both inputs, while ID 4 exists only in the second, so its col11 value comes out null.
 */
package xgboost.test

import org.apache.spark.sql.types.StructType
import org.apache.spark.sql.types.LongType
import org.apache.spark.sql.types.StructField
import org.apache.spark.sql.types.DoubleType
import org.apache.spark.sql.Row
import org.apache.spark.sql.SparkSession

object TestDfJoin {
  
  val sparkSession = SparkSession.builder()
      .master("local[4]")
      .appName("first test")
      .config("spark.sql.warehouse.dir", "file:///E:/scala_workspace/spark2_tests/spark-warehouse")
      .getOrCreate()
  def main(args: Array[String]): Unit = {
    val sc = sparkSession.sparkContext

    val arr1 = Array(
      Row(0.1d, 1L),
      Row(0.2d, 2L),
      Row(0.3d, 3L)
    )
    
    val arr2 = Array(
      Row(0.4d, 1L),
      Row(0.3d, 2L),
      Row(0.2d, 3L),
      Row(0.1d, 4L)
    )
    
    val rdd1 = sc.parallelize(arr1)
    val rdd2 = sc.parallelize(arr2)
   
    val schema1 = new StructType(Array(StructField("col11", DoubleType), StructField("ID", LongType)))
    val schema2 = new StructType(Array(StructField("col22", DoubleType), StructField("ID", LongType)))
    
    val df1 = sparkSession.createDataFrame(rdd1, schema1)
    val df2 = sparkSession.createDataFrame(rdd2, schema2)
    // Joining on Seq("ID") keeps a single ID column in the result instead of two.
    val df3 = df1.join(df2,Seq("ID"), joinType = "outer")
    
    df3.show()
    
    val df4 = df2.join(df1,Seq("ID"), joinType = "outer")
    df4.show()
    
  }
}
